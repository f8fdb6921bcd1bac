/* Stand-in for MobLink's ActionListener: the answer to getMobID. */
package com.mob.moblink;

public interface ActionListener {
    void onResult(Object data);

    void onError(Throwable t);
}
