// Stand-in for RxPermissions 0.9 (RxJava 1): asks Android for permissions and emits whether all were granted.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Permissions not yet granted are requested through a headless framework Fragment, so any Activity gets the answer.
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) { this.activity = activity; }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(subscriber -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
            if (missing.isEmpty()) {
                emit(subscriber, true);
                return;
            }
            RequestFragment f = new RequestFragment();
            f.subscriber = subscriber;
            activity.getFragmentManager().beginTransaction().add(f, "RxPermissions" + f.hashCode()).commitNowAllowingStateLoss();
            f.requestPermissions(missing.toArray(new String[0]), 42);
        });
    }

    static void emit(Subscriber<? super Boolean> s, boolean granted) {
        if (s.isUnsubscribed()) return;
        s.onNext(granted);
        s.onCompleted();
    }

    /** Receives the answer to one request, then removes itself. */
    public static class RequestFragment extends Fragment {
        Subscriber<? super Boolean> subscriber;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
            boolean all = results.length > 0;
            for (int r : results) all &= r == PackageManager.PERMISSION_GRANTED;
            if (subscriber != null) emit(subscriber, all);
            subscriber = null;
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
