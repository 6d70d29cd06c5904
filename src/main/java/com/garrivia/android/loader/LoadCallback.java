/*
 * DataLoadTask calls this with a null result when loading finishes.
 */
package com.garrivia.android.loader;

public interface LoadCallback
{
    void onComplete(Void result);
}
