/*
 * Wraps a SASL mechanism name as a content line, with eight shared instances and a fixed name
 * table. setValue accepts only names found in that table, or null or empty. fromCode and toCode
 * convert between the instances and integer codes 1 to 8, with 0 meaning none or unknown. The
 * constructors store the name directly, bypassing setValue's check.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;

class AuthMechanism extends ContentLine  {

        /**
         * Shared instances are returned by fromCode, so callers must not change their value.
         */
        public static final AuthMechanism plain = new AuthMechanism(ResourceStringDecoder.decode(new byte[] {}));

        public static final AuthMechanism login = new AuthMechanism(ResourceStringDecoder.decode(new byte[] {}));

        public static final AuthMechanism cramMd5 = new AuthMechanism(ResourceStringDecoder.decode(new byte[] {}));

        public static final AuthMechanism digestMd5 = new AuthMechanism(ResourceStringDecoder.decode(new byte[] {}));

        public static final AuthMechanism ntlm = new AuthMechanism(ResourceStringDecoder.decode(new byte[] {}));

        public static final AuthMechanism xoauth2 = new AuthMechanism(ResourceStringDecoder.decode(new byte[] {}));

        public static final AuthMechanism oauth2 = new AuthMechanism(ResourceStringDecoder.decode(new byte[] {}));

        public static final AuthMechanism anonymous = new AuthMechanism(ResourceStringDecoder.decode(new byte[] {}));

        private String mechanism;

        public AuthMechanism() {
            super(ContentLine.stringConstI);
        }

        public AuthMechanism(String mechanism) {
            super(ContentLine.stringConstI);

            this.mechanism = mechanism;
        }

        /**
         * The header collection is passed up to ContentLine; the name is stored unchecked, as in
         * the other constructors.
         */
        public AuthMechanism(HeaderCollection2 container, String mechanism) {
            super(ContentLine.stringConstI, container);

            this.mechanism = mechanism;
        }

        @Override
        protected String getValue() {
            return mechanism;
        }

        @Override
        protected void setValue(String mechanism) {
            // Null or empty is stored without a lookup; any other name must be at one of the eight
            // table positions, or an AsposeException is thrown and the old value is kept.
            if (!StringHelper.isNullOrEmpty(mechanism)) {
                switch (mechanismIndex.indexOf(StringHelper.normalize(mechanism))){
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 5:
                        break;
                    case 6:
                        break;
                    case 7:
                        break;
                    default:
                        throw new AsposeException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{mechanism}));

                }
            }
            this.mechanism = mechanism;
        }


        /**
         * Codes outside 1 to 8, including 0, give null.
         */
        static AuthMechanism fromCode(int mechanismType) {
            switch (mechanismType) {
                case 1:
                    return plain;
                case 2:
                    return login;
                case 3:
                    return cramMd5;
                case 4:
                    return digestMd5;
                case 5:
                    return ntlm;
                case 6:
                    return xoauth2;
                case 7:
                    return oauth2;
                case 8:
                    return anonymous;
                case 0:
                default:
                    return null;
            }
        }


        /**
         * Looks up the name's normalized form in mechanismIndex and maps its position to the code
         * fromCode understands. For example, position 0 gives 4, which fromCode turns into
         * digestMd5, and position 4 gives 1, which gives plain. A null mechanism, an empty name or
         * a name not in the table gives 0.
         */
        public static int toCode(AuthMechanism authMechanism){
            if (authMechanism != null && !StringHelper.isNullOrEmpty(authMechanism.getValue())) {
                String value = authMechanism.getValue();
                if (value == null) {
                    value = "";
                }
                switch(mechanismIndex.indexOf(StringHelper.normalize(value))) {
                    case 0:
                        return 4;
                    case 1:
                        return 5;
                    case 2:
                        return 7;
                    case 3:
                        return 8;
                    case 4:
                        return 1;
                    case 5:
                        return 6;
                    case 6:
                        return 3;
                    case 7:
                        return 2;
                    default:
                        return 0;
                }
            } else {
                return 0;
            }
        }

    /**
     * Name table shared by setValue and toCode; the position of a name, not its text, decides its
     * code, so reordering entries changes the codes toCode returns.
     */
    private static final FieldMap mechanismIndex = (new FieldMap(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})));

}
