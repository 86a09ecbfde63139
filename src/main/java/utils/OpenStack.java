/*
 * Wraps an OpenStack Identity v3 client to boot and delete compute servers on the cloud a
 * credential describes. The constructor authenticates once and keeps the project-scoped client in
 * a field, which createInstance and deleteInstance reuse, so an instance must be constructed
 * before either call.
 */
package utils;

import java.util.Base64;

import models.NectarCloudCredential;
import models.NectarCloudInstanceSpecification;

import org.openstack4j.api.Builders;
import org.openstack4j.api.OSClient;
import org.openstack4j.model.common.Identifier;
import org.openstack4j.model.compute.ServerCreate;
import org.openstack4j.openstack.OSFactory;

public class OpenStack   {

    OSClient.OSClientV3                        OpenStackClient;


    public OpenStack(NectarCloudCredential credential) {

        // Authentication runs here, scoped to the project ID, so bad credentials or an unreachable
        // endpoint show up at construction rather than on the first server request.
        OpenStackClient = OSFactory.builderV3()
                .endpoint(credential.EndpointURL)
                .credentials(credential.UserName, credential.Password, Identifier.byName(credential.IdentifierName))
                .scopeToProject(Identifier.byId(credential.ProjectId))
                .authenticate();
    }

    public String createInstance(NectarCloudInstanceSpecification specification)
    {
        //Encode start script to Base64 before passing it to the instance
       String encodedStartScript = Base64.getEncoder().encodeToString(specification.StartScriptString.getBytes());
        ServerCreate instanceSpecifications = Builders.server()
                .name(specification.InstanceName)
                .flavor(specification.FlavourId)
                .image(specification.ImageId)
                .keypairName(specification.KeyPairName)
                .userData(encodedStartScript)
                .build();

        // The returned server ID is the value deleteInstance expects.
        return OpenStackClient.compute().servers().boot(instanceSpecifications).getId();
    }

    public void deleteInstance(String instanceId)
    {
        OpenStackClient.compute().servers().delete(instanceId);
    }
}
