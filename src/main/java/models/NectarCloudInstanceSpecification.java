/*
 * Holds the settings for one cloud instance to create, set field by field.
 */
package models;

public class NectarCloudInstanceSpecification {
    public String StartScriptString;
    public String InstanceName;
    public String FlavourId;
    public String ImageId;
    public String KeyPairName;
}
