/*
 * Holds an endpoint and sign-in details, set field by field, for reaching a cloud.
 */
package models;

public class NectarCloudCredential {
    public String EndpointURL;
    public String UserName;
    public String Password;
    public String IdentifierName;
    public String ProjectId;
}
