package MelnoVan;

public class PropertyDetails {
    //Contains a property name
    public String Name = null;
    //Contains a property's display name
    public String DisplayName = null;
    //Indicates whether this property should be shown in the MSG
    public Boolean ShowInMSG = true;
}
