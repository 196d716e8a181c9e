package nemesis;

/** One fetched campaign; a test campaign is sent only to test devices. */
public final class ResponseItem {
    public final String campaignId;
    public final boolean testCampaign;

    public ResponseItem(String campaignId, boolean testCampaign) {
        this.campaignId = campaignId;
        this.testCampaign = testCampaign;
    }

    public boolean isTestCampaign() {
        return testCampaign;
    }
}
