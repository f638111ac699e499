/*
 * Static app settings; ROOT_URL and ROOT_PIC_URL lack final, so code can reassign them at runtime
 * and readers see the current value.
 */
package ltd.hyct.common.constant;

public class Config {

    public static final String APP_CLIENT_ID = "CLIENT_ID_music_assist_app";
    public static final String AUTHORIZATION = "Authorization";
    public static final Boolean DEBUG = false;
    public static final String SharedPreferences_URL = "ai_teaching";

    //App名称
    public static final String APP_NAME = "云律音乐基训";

    public static  String ROOT_URL = "http:203.0.113.10/senior/";

    public static String ROOT_PIC_URL = "";



}
