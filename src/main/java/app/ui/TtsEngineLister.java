/*
 * Lists the text-to-speech engines installed on the device. getEngines queries the PackageManager
 * for services handling the TTS_SERVICE action and maps each match with a ServiceInfo to an
 * EngineInfo. It then sorts the list with system engines first and higher priority next.
 * getEnginePackageNames reduces that same list to package names, and every call repeats the query.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TtsEngineLister {
    private final Context context;

    TtsEngineLister(Context context) {
        this.context = context;
    }

    public static class EngineInfo {
        public String packageName;
        public String label;
        public int iconRes;
        public int priority;
        public boolean isSystem;

        @Override
        public String toString() {
            return "EngineInfo{name=" + packageName + "}";
        }
    }


    private EngineInfo toEngineInfo(ResolveInfo info, PackageManager packageManager) {
        ServiceInfo service = info.serviceInfo;
        if (service != null) {
            EngineInfo engine = new EngineInfo();
            engine.packageName = service.packageName;
            CharSequence label = service.loadLabel(packageManager);
            // An empty or missing label falls back to the package name.
            engine.label = TextUtils.isEmpty(label) ? engine.packageName : label.toString();
            engine.iconRes = service.getIconResource();
            engine.priority = info.priority;
            engine.isSystem = isSystemService(service);
            return engine;
        }
        return null;
    }

    private boolean isSystemService(ServiceInfo serviceInfo) {
        // An engine counts as a system engine when its application carries FLAG_SYSTEM.
        return serviceInfo.applicationInfo != null
                && (serviceInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public List<String> getEnginePackageNames() {
        List<String> engineNames = new ArrayList<>();
        for (EngineInfo engine : getEngines()) {
            engineNames.add(engine.packageName);
        }
        return engineNames;
    }

    public List<EngineInfo> getEngines() {
        final PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.TTS_SERVICE");
        List<ResolveInfo> loadedEngines = packageManager.queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // A null query result becomes an immutable empty list.
        if (loadedEngines == null)
            return Collections.emptyList();
        List<EngineInfo> engines = new ArrayList<>(loadedEngines.size());
        for (ResolveInfo service : loadedEngines) {
            EngineInfo engine = toEngineInfo(service, packageManager);
            if (engine != null)
                engines.add(engine);
        }
        Collections.sort(engines, EngineComparator.INSTANCE);
        return engines;
    }

    // System engines first, then by descending priority.
    private static class EngineComparator implements Comparator<EngineInfo> {
        static EngineComparator INSTANCE = new EngineComparator();

        @Override
        public int compare(EngineInfo lhs, EngineInfo rhs) {
            if (lhs.isSystem && !rhs.isSystem)
                return -1;
            else if (rhs.isSystem && !lhs.isSystem)
                return 1;
            // Example: a system engine with priority 0 sorts before a non-system engine with
            // priority 100. Two non-system engines with priorities 5 and 10 compare as 10 - 5 = 5,
            // so the 10 comes first.
            return rhs.priority - lhs.priority;
        }
    }
}
