/*
 * Immutable request value built from an ImageRequestBuilder. The constructor copies the builder's
 * strings, URI and type and derives config and metadata from it. equals and hashCode cover all
 * twelve fields, so requests with equal fields hash alike. Nullable strings and the URI are
 * compared through SdkInfo.areEqual, and in the hash each of them adds 0 when null.
 */
package nemesis;

import android.net.Uri;

public final class ImageRequest {

    public final RequestConfig config;
    public final RequestMetadata metadata;
    public final String name;
    public final String id;
    public final String owner;
    public final int type;
    public final String label;
    public final Uri uri;
    public final String key;
    public final String secret;
    public final String tag;
    public final String extra;

    public ImageRequest(ImageRequestBuilder builder) {
        // config is converted from the builder's attributes and metadata is produced by building
        // the builder's metadata, rather than being taken over as they are.
        this.config = RequestConfig.from(builder.attributes);
        this.metadata = builder.metadata.build();
        int version = SdkInfo.SDK_INT;
        this.id = builder.id;
        this.name = builder.name;
        this.owner = builder.owner;
        this.uri = builder.uri;
        this.tag = builder.tag;
        this.type = builder.type;
        this.extra = builder.extra;
        this.key = builder.key;
        this.secret = builder.secret;
        this.label = builder.label;
    }

    @Override
    public final boolean equals(Object obj) {
        ImageRequest that;
        // An exact class match, not instanceof, keeps equals symmetric; the int type is checked
        // first as the cheapest comparison.
        if (this == obj) return true;
        return obj != null
                && getClass() == obj.getClass()
                && this.type == (that = (ImageRequest) obj).type
                && SdkInfo.areEqual(this.config, that.config)
                && this.metadata.equals(that.metadata)
                && SdkInfo.areEqual(this.name, that.name)
                && SdkInfo.areEqual(this.id, that.id)
                && SdkInfo.areEqual(this.owner, that.owner)
                && SdkInfo.areEqual(this.label, that.label)
                && SdkInfo.areEqual(this.uri, that.uri)
                && SdkInfo.areEqual(this.key, that.key)
                && SdkInfo.areEqual(this.secret, that.secret)
                && SdkInfo.areEqual(this.tag, that.tag)
                && SdkInfo.areEqual(this.extra, that.extra);
    }

    @Override
    public final int hashCode() {
        // Folds every field that equals checks with the 31 multiplier; the seed 217 is 7 * 31, and
        // each null string or URI adds 0.
        return ((((((((((
                (this.config.hashCode() + 217) * 31
                        + this.metadata.hashCode()) * 31
                        + (this.name == null ? 0 : this.name.hashCode())) * 31
                        + (this.id == null ? 0 : this.id.hashCode())) * 31
                        + (this.owner == null ? 0 : this.owner.hashCode())) * 31
                        + this.type) * 31
                        + (this.label == null ? 0 : this.label.hashCode())) * 31
                        + (this.uri == null ? 0 : this.uri.hashCode())) * 31
                        + (this.key == null ? 0 : this.key.hashCode())) * 31
                        + (this.secret == null ? 0 : this.secret.hashCode())) * 31
                        + (this.tag == null ? 0 : this.tag.hashCode())) * 31
                        + (this.extra != null ? this.extra.hashCode() : 0);
    }
}
