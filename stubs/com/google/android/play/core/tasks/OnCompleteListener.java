// Stand-in for the Play Core library's tasks (a Play Store service, not served here).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
