package nemesis;

import org.json.JSONObject;

/** The home screen's account banner, told about the logged-in account. */
public interface BannerListener {

    void updateBanner(JSONObject account, JSONObject state);

    void hideBanner();

    void onStatus(String status);
}
