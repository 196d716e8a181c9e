/*
 * Gathers small static wrappers around the platform's android.credentials request types, so
 * callers build clear, create and get requests and their credential options through one class.
 * Each wrapper calls either one constructor with its arguments or one builder setter. The four
 * noOp methods have empty bodies.
 */
package nemesis;

import android.credentials.ClearCredentialStateRequest;
import android.credentials.CreateCredentialRequest;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public abstract class CredentialCompat
{
    public static ClearCredentialStateRequest createClearStateRequest(final Bundle bundle) {
        return new ClearCredentialStateRequest(bundle);
    }
    
    /**
     * Sets the flag to true unconditionally and returns the same builder for chaining.
     */
    public static CreateCredentialRequest.Builder setAlwaysSendAppInfo(final CreateCredentialRequest.Builder builder) {
        return builder.setAlwaysSendAppInfoToProvider(true);
    }
    
    /**
     * The string argument becomes the builder's first parameter, the credential type, and the two
     * bundles follow in the order given; newCredentialOptionBuilder reorders its arguments the
     * same way.
     */
    public static CreateCredentialRequest.Builder newCreateRequestBuilder(final Bundle bundle, final String s, final Bundle bundle2) {
        return new CreateCredentialRequest.Builder(s, bundle, bundle2);
    }
    
    public static CredentialOption.Builder newCredentialOptionBuilder(final Bundle bundle, final String s, final Bundle bundle2) {
        return new CredentialOption.Builder(s, bundle, bundle2);
    }
    
    public static GetCredentialRequest.Builder newGetRequestBuilder(final Bundle bundle) {
        return new GetCredentialRequest.Builder(bundle);
    }
    
    public static void setCreateRequestOrigin(final CreateCredentialRequest.Builder builder, final String origin) {
        builder.setOrigin(origin);
    }
    
    public static void addCredentialOption(final GetCredentialRequest.Builder builder, final CredentialOption option) {
        builder.addCredentialOption(option);
    }
    
    public static void setGetRequestOrigin(final GetCredentialRequest.Builder builder, final String origin) {
        builder.setOrigin(origin);
    }
    
    public static void noOpB() {
    }
    
    public static void noOpC() {
    }
    
    public static void noOpD() {
    }
    
    public static void noOpS() {
    }
}
