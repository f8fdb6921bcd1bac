/* Stand-in for MobLink's Scene: the page and parameters a shared link reopens; only the parameters are kept. */
package com.mob.moblink;

import java.util.HashMap;
import java.util.Map;

public class Scene {
    private Map<String, Object> params = new HashMap<>();

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, ?> params) {
        this.params = new HashMap<>(params);
    }

    public void setPath(String path) {
    }
}
