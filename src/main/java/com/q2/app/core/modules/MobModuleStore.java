package com.q2.app.core.modules;

import com.q2.q2_mrdc_camera.MrdcCameraModule;
import com.q2.q2_push.StandInPushModule;

import java.util.EnumMap;
import java.util.Map;

/**
 * The modules the app holds, one per type. The check-capture module and the push stand-in are
 * registered when the store is created; no sign-in module is.
 */
public class MobModuleStore {
    private static MobModuleStore instance;
    private final Map<ModuleTypes, Object> modules = new EnumMap<>(ModuleTypes.class);

    private MobModuleStore() {
        registerModule(ModuleTypes.MRDC_CAMERA, new MrdcCameraModule());
        registerModule(ModuleTypes.PUSH, new StandInPushModule());
    }

    public static synchronized MobModuleStore getInstance() {
        if (instance == null) {
            instance = new MobModuleStore();
        }
        return instance;
    }

    public void registerModule(ModuleTypes type, Object module) {
        modules.put(type, module);
    }

    /**
     * The module registered for the type, or null when there is none.
     */
    public <T> T getModuleByType(Class<T> moduleClass, ModuleTypes type) {
        return moduleClass.cast(modules.get(type));
    }

    /**
     * True when a module is registered under the type of that name, e.g. "inboundSSO".
     */
    public boolean isModuleEnabled(String name) {
        for (ModuleTypes type : modules.keySet()) {
            if (type.getModuleName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
