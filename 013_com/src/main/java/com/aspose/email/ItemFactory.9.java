package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory {
    static ItemList buildItems() {
        ItemList items = new ItemList();

        Item item = buildSingleEntry(
            StringDecoder.decode(new byte[] {
            
            }), null, null, StringDecoder.decode(new byte[] {
            
            }), StringDecoder.decode(new byte[] {
            
            }), StringDecoder.decode(new byte[] {
            
            })
        );
        items.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {
        
        }), item.toString()) );
        item = buildSingleEntry(
                StringDecoder.decode(new byte[] {
                
                }), null, null, StringDecoder.decode(new byte[] {
                
                }), StringDecoder.decode(new byte[] {
                
                }), StringDecoder.decode(new byte[] {
                
                })
        );
        items.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {
        
        }), item.toString()));

        item = buildSingleEntry(
                StringDecoder.decode(new byte[] {
                
                }), null, null, StringDecoder.decode(new byte[] {
                
                }), StringDecoder.decode(new byte[] {
                
                }), StringDecoder.decode(new byte[] {
                
                })
        );
        items.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {
        
        }), item.toString()));
        item = buildDualEntry(
                StringDecoder.decode(new byte[] {
                
                }), StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                })
        );
        items.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {
                
        }), item.toString()));

        item = buildDualEntry(
                StringDecoder.decode(new byte[] {
                
                }), StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                })
        );
        items.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {
                
        }), item.toString()));

        item = buildDualEntry(
                StringDecoder.decode(new byte[] {
                
                }), StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                })
        );
        items.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {
                
        }), item.toString()));
        return items;
    }
}
