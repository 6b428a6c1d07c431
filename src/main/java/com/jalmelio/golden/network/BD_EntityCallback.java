/*
 * Callback that receives current and total amounts plus an update flag.
 */
package com.jalmelio.golden.network;

public interface BD_EntityCallback {

    void callBack(long current, long total, boolean update);

}
