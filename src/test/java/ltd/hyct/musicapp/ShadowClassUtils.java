package ltd.hyct.musicapp;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * ARouter lists its generated route classes from the APK's dex files, which Robolectric has not:
 * this lists them from the class path instead.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        String path = packageName.replace('.', '/');
        for (java.net.URL url : java.util.Collections.list(ShadowClassUtils.class.getClassLoader().getResources(path))) {
            for (File file : new File(url.toURI()).listFiles()) {
                names.add(packageName + "." + file.getName().replace(".class", ""));
            }
        }
        return names;
    }
}
