/*
 * Carries the arguments of a review request until a Play review task completes, then passes them
 * with that task to RateMyApp.handleReviewTask, which does all the handling; the listener keeps no
 * other state.
 */
package app.review;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;

import rate.my.app.RateMyApp;

public final class ReviewTaskListener implements OnCompleteListener {
  public final ReviewManager reviewManager;
  public final Activity activity;
  public final String title;
  public final String message;
  public final Dialog dialog;
  public final Runnable callback;

  public ReviewTaskListener(
      ReviewManager reviewManager,
      Activity activity,
      String title,
      String message,
      Dialog dialog,
      Runnable callback) {
    this.reviewManager = reviewManager;
    this.activity = activity;
    this.title = title;
    this.message = message;
    this.dialog = dialog;
    this.callback = callback;
  }

  @Override
  public final void onComplete(Task task) {
    // onComplete runs on success, failure and cancellation alike, so the task is handed over
    // unchecked for handleReviewTask to inspect.
    RateMyApp.handleReviewTask(
        reviewManager, activity, title, message, dialog, callback, task);
  }
}
