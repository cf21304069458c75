// Build helper: runs Google's jetifier (served jetifier-processor) over an AAR built against the old support library, so its classes use AndroidX. Usage: Jetify IN.aar OUT.aar
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] a) throws Exception {
        // createProcessor3 with every argument but the config left at its default
        Processor p = (Processor) Processor.Companion.class.getMethod("createProcessor3$default", Processor.Companion.class, Config.class,
                boolean.class, boolean.class, boolean.class, boolean.class, boolean.class, String.class, int.class, Object.class)
            .invoke(null, Processor.Companion, ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null, 126, null);
        p.transform2(Set.of(new FileMapping(new File(a[0]), new File(a[1]))), true, false);
    }
}
