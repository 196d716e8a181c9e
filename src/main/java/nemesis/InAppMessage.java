package nemesis;

/** An in-app message and the campaign it belongs to. */
public final class InAppMessage {
    public final Metadata metadata;

    public InAppMessage(Metadata metadata) {
        this.metadata = metadata;
    }

    /** The campaign of a message. */
    public static final class Metadata {
        public final String campaignId;

        public Metadata(String campaignId) {
            this.campaignId = campaignId;
        }
    }
}
