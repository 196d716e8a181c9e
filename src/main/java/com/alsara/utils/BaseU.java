/*
 * Holds the launcher's fixed configuration as public static constants that other classes read
 * directly: remote JSON endpoints for server, package and name lists, social and store links, and
 * download addresses for game data archives. The data archives come as one full and one lite
 * archive per GPU family, each with a universal fallback, alongside patch, cache, vehicle and
 * APK-update archives. Every value is a compile-time literal, so changing any of them needs a
 * rebuild. A private helper turns Base64 text into a string and logs the result.
 */
package com.alsara.utils;

import android.util.Base64;
import android.util.Log;

import nemesis.StringDecoder;

public class BaseU {
    /**
     * Both sizes are in megabytes and stored as doubles, so fractional values such as 0.5 and
     * 94.44 are kept exactly as written rather than truncated to whole megabytes.
     */
    public static final double margemMB = 0.5;
    public static final double tamanhoMB = 94.44;
    public static final String pecage_firebase = "https://gamehost.example/launcher/servers/PackageLista.json";
    public static final String Nomes_firebase = "https://gamehost.example/launcher/servers/ListaNomes.json";
    public static final String Server_json = "https://gamehost.example/launcher/servers/servers.json";
    public static final String placeholderOne = "";
    public static final String placeholderTwo = "";
    public static final String placeholderThree = "";
    public static final String placeholderFour = "";
    public static final String placeholderFive = "";
    public static final String packageNameAp = "com.fenviza.game";
    public static final String Whats = "gameapp://whatsapp-em-breve";
    public static final String discord = "https://portal.example/discord";
    public static final String Youtube = "https://www.youtube.com/@examplegame";
    public static final String Loja = "https://portal.example/loja";
    public static final String Instagram = "https://www.instagram.com/examplegame/";
    public static final String BASE_GAME_URL = "https://api.studio.example/game/";
    /**
     * Full game-data archive for each GPU family; Gpu_default is the universal archive for any
     * device that matches none of the named families.
     */
    public static final String Adreno = "https://mirror.gamehost.example/ApkGame_x64/Datas_x64/data_adreno.zip";
    public static final String Mali = "https://mirror.gamehost.example/ApkGame_x64/Datas_x64/data_mali.zip";
    public static final String PowerVR = "https://mirror.gamehost.example/ApkGame_x64/Datas_x64/data_powervr.zip";
    public static final String LINK_CACHE = "https://cdn.gamehost.example/ApkGame_x64/Datas_x64/Cache.zip";
    public static final String Gpu_default = "https://mirror.gamehost.example/ApkGame_x64/Datas_x64/data_universal.zip";
    public static final String Cars_Patch = "https://cdn.gamehost.example/ApkGame_x64/Datas_x64/patchs/Patch_Cars.zip";
    /**
     * Lite counterparts of the per-GPU archives above, with the same universal fallback, but
     * served from per-family folders on the mirror rather than the shared Datas_x64 path.
     */
    public static final String Adreno_Lite = "https://mirror.gamehost.example/Adreno/data_adreno_lite.zip";
    public static final String Mali_Lite = "https://mirror.gamehost.example/Mali/data_mali_lite.zip";
    public static final String PowerVR_Lite = "https://mirror.gamehost.example/PowerVR/data_powervr_lite.zip";
    public static final String Gpu_default_Lite = "https://mirror.gamehost.example/Defalt/data_universal_lite.zip";
    public static final String LINK_CARS = "https://mirror.gamehost.example/cars.zip";// Carros zip
    public static final String LINK_ANUNCIO = "https://portal.example/";
    public static final String LINK_PATCH = "https://cdn.gamehost.example/ApkGame_x64/Datas_x64/patchs/Patch.zip";
    public static final String LINK_Files_samp = "https://mirror.gamehost.example/Files_Samp.zip";// Files Samp
    public static final String LINK_VEHICLES = "https://mirror.gamehost.example/patch_Vehicles.zip";
    public static final String LINK_PastText = "https://cdn.gamehost.example/ApkGame_x64/Datas_x64/patchs/PastaText.zip";
    /**
     * LINK_GUI and LINK_PT_GUI hold the same address, so an edit to one has to be repeated in the
     * other to keep them pointing at one archive.
     */
    public static final String LINK_GUI = "https://cdn.gamehost.example/ApkGame_x64/Datas_x64/patchs/Gui.zip";
    public static final String LINK_SKYBOX = "https://cdn.gamehost.example/ApkGame_x64/Datas_x64/patchs/Realskybox.zip";
    public static final String LINK_APK = "https://mirror.gamehost.example/ApkGame_x64/APK_UPDATE/game_x64.apk";
    /**
     * VERSION_URL_VA and JSON_URL_2 point at the same JSON document, while VERSION_URL is served
     * by the studio API instead of the mirror.
     */
    public static final String VERSION_URL = "https://api.studio.example/filemanager/file";
    public static final String VERSION_URL_VA = "https://mirror.gamehost.example/ApkGame_x64/APIs/version_teste.json";
    public static final String JSON_URLVERSION = "https://mirror.gamehost.example/ApkGame_x64/APIs/version_files.json";
    public static final String SERVERS_JSON_URL = "https://api.studio.example/server";
    /**
     * JSON_URL, LINK_ANUNCIO, LINK_SKINS and LINK_ACESSORI all hold the bare portal root rather
     * than a specific resource.
     */
    public static final String JSON_URL = "https://portal.example/";
    public static final String JSON_URL_2 = "https://mirror.gamehost.example/ApkGame_x64/APIs/version_teste.json";
    public static final String LINK_SKINS = "https://portal.example/";
    public static final String LINK_ACESSORI = "https://portal.example/";
    public static final String LINK_CUSTOM = "https://cdn.gamehost.example/ApkGame_x64/Datas_x64/patchs/Custom.zip";
    public static final String LINK_PT_ACESSORIOS = "https://cdn.gamehost.example/ApkGame_x64/Datas_x64/patchs/Acessorios.zip";
    public static final String LINK_PT_SKINS = "https://cdn.gamehost.example/ApkGame_x64/Datas_x64/patchs/Skins.zip";
    public static final String LINK_PT_CARS = "https://cdn.gamehost.example/ApkGame_x64/Datas_x64/patchs/cars.zip";
    public static final String LINK_PT_GUI = "https://cdn.gamehost.example/ApkGame_x64/Datas_x64/patchs/Gui.zip";

    /**
     * Flag 0 is Base64.DEFAULT, so padded standard-alphabet input is expected and malformed input
     * makes Base64.decode throw IllegalArgumentException; the bytes become text through the
     * platform default charset and are written to the debug log.
     */
    private static String decode(String encoded) {
        String decodedString = new String(Base64.decode(encoded, 0));
        String tag = StringDecoder.decode("", "");
        Log.d(tag, decodedString);
        return decodedString;
    }
}
