/*
 * Records uncaught exceptions to crash.log in internal storage, then passes them on to the handler
 * installed before this one. init chains only once: a repeat call does not replace the saved
 * handler with this one, which would make it call itself.
 */
package ltd.hyct.musicapp;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常：把异常堆栈写入文件，再交给之前的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private File crashFile;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        crashFile = new File(context.getFilesDir(), "crash.log");
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Append mode keeps earlier crashes; write errors are swallowed so the chained handler
        // still runs.
        try (PrintWriter writer = new PrintWriter(new FileWriter(crashFile, true))) {
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + " " + t.getName());
            e.printStackTrace(writer);
        } catch (IOException ignored) {
        }
        // With no earlier handler saved, the exception goes no further.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
