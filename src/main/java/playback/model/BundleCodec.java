/*
 * Turns Android Bundles into player model objects, and also acts as a Long check, a
 * Clock-to-collector function and a listener event. The int type fixed at construction picks which
 * branch runs. fromBundle reads each key with a fallback, checks rating kinds and ranges, and
 * builds the result through a builder. Several of its branches pass nested bundles to other
 * creators' fromBundle, so one call can recurse down a tree of bundles. invoke sends player events
 * to a listener for types 3 to 5. apply and b ignore type.
 */
package playback.model;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.common.base.Function;
import com.google.common.base.MoreObjects;

import java.util.ArrayList;

/**
 * One instance serves as creator, event and function at once. Any type with no case in a given
 * switch takes that switch's default branch; for example, type 3 makes fromBundle use its default
 * branch.
 */
public final class BundleCodec implements r6.k_2, Function, ListenerSet.Event, S1.f_2 {
    // Selects which conversion or callback this instance performs.
    public final int type;

    /**
     * Any int is accepted with no range check; values with no matching case fall to the default
     * branches.
     */
    public BundleCodec(int type) {
        this.type = type;
    }

    /**
     * Keeps none of its arguments and sets type 20. That sends both invoke and fromBundle to their
     * default branches.
     */
    public BundleCodec(AnalyticsListener.EventTime eventTime, String name, long timestamp, long duration) {
        this.type = 20;
    }

    /**
     * Ignores type: every instance returns a new DefaultAnalyticsCollector built on the given
     * Clock.
     */
    @Override
    public Object apply(Object value) {
        // A null clock throws NullPointerException, and a value of any other type ClassCastException.
        return new DefaultAnalyticsCollector((Clock) value);
    }

    /**
     * Both branches test number >= 0, so for any type 0L gives true and -1L gives false. A null
     * value throws NullPointerException when unboxed.
     */
    @Override
    public boolean b(Object value) {
        Long number = (Long) value;
        switch (this.type) {
            case 0:
                return number >= 0L;
            default:
                return number >= 0L;
        }
    }

    /**
     * Dispatches on type: 6 to 18 each build one model object, and any other type goes to the
     * default branch. Absent keys fall back to defaults, while a failed checkArgument throws
     * IllegalArgumentException.
     */
    @Override
    public S1.g_2 fromBundle(Bundle bundle) {
        switch (this.type) {
            case 6: {
                S1.T_2 builder = new S1.T_2();
                // The loader of Assertions is set before any getParcelable call, so the
                // parcelables read below are unparcelled with it.
                if (bundle != null) {
                    ClassLoader classLoader = Assertions.class.getClassLoader();
                    bundle.setClassLoader(classLoader);
                }
                // Each field missing from the bundle takes the matching field of the shared
                // S1.U_2.K. String keys that map to null also fall back to it.
                S1.U_2 defaults = S1.U_2.K;
                String text = bundle.getString(S1.U_2.L);
                builder.a = text == null ? defaults.b : text;
                text = bundle.getString(S1.U_2.M);
                builder.b = text == null ? defaults.c : text;
                text = bundle.getString(S1.U_2.N);
                builder.c = text == null ? defaults.d : text;
                builder.d = bundle.getInt(S1.U_2.O, defaults.f);
                builder.e = bundle.getInt(S1.U_2.P, defaults.g);
                builder.f = bundle.getInt(S1.U_2.Q, defaults.h);
                builder.g = bundle.getInt(S1.U_2.R, defaults.i);
                text = bundle.getString(S1.U_2.S);
                builder.h = text == null ? defaults.k : text;
                Metadata metadata = (Metadata) bundle.getParcelable(S1.U_2.T);
                builder.i = metadata == null ? defaults.l : metadata;
                text = bundle.getString(S1.U_2.U);
                builder.j = text == null ? defaults.m : text;
                text = bundle.getString(S1.U_2.V);
                builder.k = text == null ? defaults.n : text;
                builder.l = bundle.getInt(S1.U_2.W, defaults.o);
                ArrayList list = new ArrayList<>();
                int index = 0;
                // Indexed byte arrays are read until the first missing key.
                while (true) {
                    // Keys end in the index written in base 36, so index 9 gives suffix "9" and
                    // index 10 gives "a". A gap ends the loop, and arrays stored after it are not
                    // read.
                    byte[] byteArray = bundle.getByteArray(S1.U_2.X + "_" + Integer.toString(index, 36));
                    // The remaining fields are read only once the list is complete, and the result
                    // is then built from the builder.
                    if (byteArray == null) {
                        builder.m = list;
                        // No default applies here: a missing key leaves builder.n null.
                        builder.n = (DrmInitData) bundle.getParcelable(S1.U_2.Y);
                        builder.o = bundle.getLong(S1.U_2.Z, defaults.r);
                        builder.p = bundle.getInt(S1.U_2.a0, defaults.s);
                        builder.q = bundle.getInt(S1.U_2.b0, defaults.t);
                        builder.r = bundle.getFloat(S1.U_2.c0, defaults.u);
                        builder.s = bundle.getInt(S1.U_2.d0, defaults.v);
                        builder.t = bundle.getFloat(S1.U_2.e0, defaults.w);
                        builder.u = bundle.getByteArray(S1.U_2.f0);
                        builder.v = bundle.getInt(S1.U_2.g0, defaults.y);
                        // The nested bundle is optional; when it is absent, builder.w is not
                        // assigned.
                        Bundle nested = bundle.getBundle(S1.U_2.h0);
                        if (nested != null) {
                            builder.w = (N2.b_2) N2.b_2.l.fromBundle(nested);
                        }
                        builder.x = bundle.getInt(S1.U_2.i0, defaults.A);
                        builder.y = bundle.getInt(S1.U_2.j0, defaults.B);
                        builder.z = bundle.getInt(S1.U_2.k0, defaults.C);
                        builder.A = bundle.getInt(S1.U_2.l0, defaults.D);
                        builder.B = bundle.getInt(S1.U_2.m0, defaults.E);
                        builder.C = bundle.getInt(S1.U_2.n0, defaults.F);
                        builder.D = bundle.getInt(S1.U_2.p0, defaults.G);
                        builder.E = bundle.getInt(S1.U_2.q0, defaults.H);
                        builder.F = bundle.getInt(S1.U_2.o0, defaults.I);
                        return new S1.U_2(builder);
                    }
                    list.add(byteArray);
                    index++;
                }
            }
            case 7:
                // Requires the rating-type key to be 0. A bundle of another rating kind, or one
                // without the key (read as -1), throws IllegalArgumentException.
                Assertions.checkArgument(bundle.getInt(S1.K0_2.b, -1) == 0);
                // h is read only when flag g is true; otherwise the no-argument constructor is
                // used whatever h holds.
                if (bundle.getBoolean(S1.V_2.g, false)) {
                    return new S1.V_2(bundle.getBoolean(S1.V_2.h, false));
                } else {
                    return new S1.V_2();
                }
            case 8: {
                // A missing id becomes the empty string.
                String id = bundle.getString(S1.i0_2.j, "");
                id.getClass();
                // Each nested bundle is optional and falls back to a shared static default
                // instance when absent.
                Bundle liveBundle = bundle.getBundle(S1.i0_2.k);
                S1.e0_2 liveConfig = liveBundle == null ? S1.e0_2.h : (S1.e0_2) S1.e0_2.n.fromBundle(liveBundle);
                Bundle infoBundle = bundle.getBundle(S1.i0_2.l);
                S1.k0_2 info = infoBundle == null ? S1.k0_2.K : (S1.k0_2) S1.k0_2.s0.fromBundle(infoBundle);
                Bundle rangeBundle = bundle.getBundle(S1.i0_2.m);
                S1.a0_2 range = rangeBundle == null ? S1.a0_2.o : (S1.a0_2) S1.Z_2.n.fromBundle(rangeBundle);
                Bundle requestBundle = bundle.getBundle(S1.i0_2.n);
                S1.g0_2 request = requestBundle == null ? S1.g0_2.d : (S1.g0_2) S1.g0_2.i.fromBundle(requestBundle);
                // The third constructor argument is always null in this branch.
                return new S1.i0_2(id, range, null, liveConfig, info, request);
            }
            case 9: {
                S1.Y rangeBuilder = new S1.Y();
                S1.Z_2 defaults = S1.Z_2.h;
                // start defaults to S1.Z_2.h.b and must be at least 0; for example, a start of -1
                // throws IllegalArgumentException.
                long start = bundle.getLong(S1.Z_2.i, defaults.b);
                Assertions.checkArgument(start >= 0L);
                rangeBuilder.a = start;
                long end = bundle.getLong(S1.Z_2.j, defaults.c);
                // end may be Long.MIN_VALUE or any value from 0 up, so an end of -5 throws while
                // an end of 0 passes.
                Assertions.checkArgument(end == Long.MIN_VALUE || end >= 0L);
                rangeBuilder.b = end;
                rangeBuilder.c = bundle.getBoolean(S1.Z_2.k, defaults.d);
                rangeBuilder.d = bundle.getBoolean(S1.Z_2.l, defaults.f);
                rangeBuilder.e = bundle.getBoolean(S1.Z_2.m, defaults.g);
                return new S1.a0_2(rangeBuilder);
            }
            case 10:
                // Missing longs become C.TIME_UNSET and missing floats C.RATE_UNSET, so a bundle
                // with none of the five keys gives all-unset values.
                return new S1.e0_2(bundle.getLong(S1.e0_2.i, C.TIME_UNSET), bundle.getLong(S1.e0_2.j, C.TIME_UNSET), bundle.getLong(S1.e0_2.k, C.TIME_UNSET), bundle.getFloat(S1.e0_2.l, C.RATE_UNSET), bundle.getFloat(S1.e0_2.m, C.RATE_UNSET));
            case 11: {
                // Each of the three fields is null when its key is missing; no value is checked.
                W6.f_2 requestBuilder = new W6.f_2(9, false);
                requestBuilder.c = (Uri) bundle.getParcelable(S1.g0_2.f);
                requestBuilder.d = bundle.getString(S1.g0_2.g);
                requestBuilder.f = bundle.getBundle(S1.g0_2.h);
                return new S1.g0_2(requestBuilder);
            }
            case 12: {
                S1.j0_2 infoBuilder = new S1.j0_2();
                // Text fields use getCharSequence, so a missing key gives null.
                infoBuilder.a = bundle.getCharSequence(S1.k0_2.L);
                infoBuilder.b = bundle.getCharSequence(S1.k0_2.M);
                infoBuilder.c = bundle.getCharSequence(S1.k0_2.N);
                infoBuilder.d = bundle.getCharSequence(S1.k0_2.O);
                infoBuilder.e = bundle.getCharSequence(S1.k0_2.P);
                infoBuilder.f = bundle.getCharSequence(S1.k0_2.Q);
                infoBuilder.g = bundle.getCharSequence(S1.k0_2.R);
                byte[] bytes = bundle.getByteArray(S1.k0_2.U);
                Integer number;
                // containsKey tells a missing number, kept as null, apart from a stored 0; getInt
                // alone would return 0 in both cases.
                if (bundle.containsKey(S1.k0_2.n0)) {
                    number = bundle.getInt(S1.k0_2.n0);
                } else {
                    number = null;
                }

                // The array is cloned, so the built object does not share the array held by the
                // bundle.
                if (bytes != null) {
                    bytes = bytes.clone();
                } else {
                    bytes = null;
                }

                infoBuilder.j = bytes;
                infoBuilder.k = number;
                infoBuilder.l = (Uri) bundle.getParcelable(S1.k0_2.V);
                infoBuilder.x = bundle.getCharSequence(S1.k0_2.g0);
                infoBuilder.y = bundle.getCharSequence(S1.k0_2.h0);
                infoBuilder.z = bundle.getCharSequence(S1.k0_2.i0);
                infoBuilder.C = bundle.getCharSequence(S1.k0_2.l0);
                infoBuilder.D = bundle.getCharSequence(S1.k0_2.m0);
                infoBuilder.E = bundle.getCharSequence(S1.k0_2.o0);
                infoBuilder.G = bundle.getBundle(S1.k0_2.r0);
                Bundle nested;
                // A nested rating is decoded only when its key is present and maps to a non-null
                // bundle; otherwise h stays unassigned. The same holds for i below.
                if (bundle.containsKey(S1.k0_2.S)) {
                    nested = bundle.getBundle(S1.k0_2.S);
                    if (nested != null) {
                        infoBuilder.h = (S1.K0_2) S1.K0_2.c.fromBundle(nested);
                    }
                }

                if (bundle.containsKey(S1.k0_2.T)) {
                    nested = bundle.getBundle(S1.k0_2.T);
                    if (nested != null) {
                        infoBuilder.i = (S1.K0_2) S1.K0_2.c.fromBundle(nested);
                    }
                }

                // Each optional field from here on is set only when its key exists. Missing keys
                // leave the builder's own values in place rather than writing 0 or false.
                if (bundle.containsKey(S1.k0_2.W)) {
                    infoBuilder.m = bundle.getInt(S1.k0_2.W);
                }

                if (bundle.containsKey(S1.k0_2.X)) {
                    infoBuilder.n = bundle.getInt(S1.k0_2.X);
                }

                if (bundle.containsKey(S1.k0_2.Y)) {
                    infoBuilder.o = bundle.getInt(S1.k0_2.Y);
                }

                if (bundle.containsKey(S1.k0_2.q0)) {
                    infoBuilder.p = bundle.getBoolean(S1.k0_2.q0);
                }

                if (bundle.containsKey(S1.k0_2.Z)) {
                    infoBuilder.q = bundle.getBoolean(S1.k0_2.Z);
                }

                if (bundle.containsKey(S1.k0_2.a0)) {
                    infoBuilder.r = bundle.getInt(S1.k0_2.a0);
                }

                if (bundle.containsKey(S1.k0_2.b0)) {
                    infoBuilder.s = bundle.getInt(S1.k0_2.b0);
                }

                if (bundle.containsKey(S1.k0_2.c0)) {
                    infoBuilder.t = bundle.getInt(S1.k0_2.c0);
                }

                if (bundle.containsKey(S1.k0_2.d0)) {
                    infoBuilder.u = bundle.getInt(S1.k0_2.d0);
                }

                if (bundle.containsKey(S1.k0_2.e0)) {
                    infoBuilder.v = bundle.getInt(S1.k0_2.e0);
                }

                if (bundle.containsKey(S1.k0_2.f0)) {
                    infoBuilder.w = bundle.getInt(S1.k0_2.f0);
                }

                if (bundle.containsKey(S1.k0_2.j0)) {
                    infoBuilder.A = bundle.getInt(S1.k0_2.j0);
                }

                if (bundle.containsKey(S1.k0_2.k0)) {
                    infoBuilder.B = bundle.getInt(S1.k0_2.k0);
                }

                if (bundle.containsKey(S1.k0_2.p0)) {
                    infoBuilder.F = bundle.getInt(S1.k0_2.p0);
                }

                return new S1.k0_2(infoBuilder);
            }
            case 13: {
                // Requires rating type 1.
                Assertions.checkArgument(bundle.getInt(S1.K0_2.b, -1) == 1);
                // -1.0F marks an unset rating, so a missing key and a stored -1.0F both produce
                // the no-argument form.
                float rating = bundle.getFloat(S1.x0_2.f, -1.0F);
                if (rating == -1.0F) {
                    return new S1.x0_2();
                }

                return new S1.x0_2(rating);
            }
            case 14: {
                // A missing type reads as -1 and reaches the exception. Types 0 to 3 pass this
                // same bundle, not a nested one, to the matching creator.
                int ratingType = bundle.getInt(S1.K0_2.b, -1);
                S1.K0_2 rating;
                if (ratingType != 0) {
                    if (ratingType != 1) {
                        if (ratingType != 2) {
                            if (ratingType != 3) {
                                throw new IllegalArgumentException("Unknown RatingType: " + ratingType);
                            }

                            rating = (S1.K0_2) S1.Q0_2.i.fromBundle(bundle);
                        } else {
                            rating = (S1.K0_2) S1.O0_2.i.fromBundle(bundle);
                        }
                    } else {
                        rating = (S1.K0_2) S1.x0_2.g.fromBundle(bundle);
                    }
                } else {
                    rating = (S1.K0_2) S1.V_2.i.fromBundle(bundle);
                }

                return rating;
            }
            case 15: {
                // Requires rating type 2. maxStars defaults to 5 and, as in case 13, a rating of
                // -1.0F selects the constructor without a rating.
                Assertions.checkArgument(bundle.getInt(S1.K0_2.b, -1) == 2);
                int maxStars = bundle.getInt(S1.O0_2.g, 5);
                float rating = bundle.getFloat(S1.O0_2.h, -1.0F);
                if (rating == -1.0F) {
                    return new S1.O0_2(maxStars);
                }

                return new S1.O0_2(maxStars, rating);
            }
            case 16:
                // Requires rating type 3 and follows the same flag-then-value pattern as case 7.
                Assertions.checkArgument(bundle.getInt(S1.K0_2.b, -1) == 3);
                if (bundle.getBoolean(S1.Q0_2.g, false)) {
                    return new S1.Q0_2(bundle.getBoolean(S1.Q0_2.h, false));
                } else {
                    return new S1.Q0_2();
                }
            case 17: {
                // A bundle with none of these keys gives count 0, an unset duration, offset 0 and
                // flag false.
                int count = bundle.getInt(S1.S0_2.j, 0);
                long duration = bundle.getLong(S1.S0_2.k, C.TIME_UNSET);
                long offset = bundle.getLong(S1.S0_2.l, 0L);
                boolean flag = bundle.getBoolean(S1.S0_2.m, false);
                Bundle stateBundle = bundle.getBundle(S1.S0_2.n);
                AdPlaybackState state;
                // Without a nested bundle, the shared AdPlaybackState.NONE instance is used.
                if (stateBundle != null) {
                    state = AdPlaybackState.CREATOR.fromBundle(stateBundle);
                } else {
                    state = AdPlaybackState.NONE;
                }

                // The object is created empty and filled through h, which gets null for its first
                // two arguments.
                S1.S0_2 period = new S1.S0_2();
                period.h(null, null, count, duration, offset, state, flag);
                return period;
            }
            case 18: {
                S1.i0_2 item;
                // A missing item bundle falls back to S1.i0_2.i.
                Bundle itemBundle = bundle.getBundle(S1.T0_2.w);
                if (itemBundle != null) {
                    item = (S1.i0_2) S1.i0_2.o.fromBundle(itemBundle);
                } else {
                    item = S1.i0_2.i;
                }

                long first = bundle.getLong(S1.T0_2.x, C.TIME_UNSET);
                long second = bundle.getLong(S1.T0_2.y, C.TIME_UNSET);
                long third = bundle.getLong(S1.T0_2.z, C.TIME_UNSET);
                boolean firstFlag = bundle.getBoolean(S1.T0_2.A, false);
                boolean secondFlag = bundle.getBoolean(S1.T0_2.B, false);
                Bundle liveBundle = bundle.getBundle(S1.T0_2.C);
                // Unlike case 8, a missing nested bundle here leaves liveConfig null instead of
                // using a shared default.
                S1.e0_2 liveConfig = null;
                if (liveBundle != null) {
                    liveConfig = (S1.e0_2) S1.e0_2.n.fromBundle(liveBundle);
                }

                boolean thirdFlag = bundle.getBoolean(S1.T0_2.D, false);
                long position = bundle.getLong(S1.T0_2.E, 0L);
                long length = bundle.getLong(S1.T0_2.F, C.TIME_UNSET);
                int firstIndex = bundle.getInt(S1.T0_2.G, 0);
                int lastIndex = bundle.getInt(S1.T0_2.H, 0);
                long offset = bundle.getLong(S1.T0_2.I, 0L);
                S1.T0_2 entry = new S1.T0_2();
                entry.b(S1.T0_2.u, item, null, first, second, third, firstFlag, secondFlag, liveConfig, position, length, firstIndex, lastIndex, offset);
                // thirdFlag is not among b's arguments; it is written to entry.n separately after
                // the call.
                entry.n = thirdFlag;
                return entry;
            }
            // Handles every type without a case of its own, including 0 to 5 and 19 and above.
            default: {
                S1.f_2 creator = w2.d0_2.j;
                Bundle groupBundle = bundle.getBundle(S1.V0_2.h);
                // The nested bundle is required: getClass throws NullPointerException when it is
                // missing.
                groupBundle.getClass();
                w2.d0_2 group = (w2.d0_2) creator.fromBundle(groupBundle);
                int[] values = bundle.getIntArray(S1.V0_2.i);
                int length = group.b;
                // A missing array defaults to a zero-filled array sized from group.b; for example,
                // group.b of 3 gives {0, 0, 0} and {false, false, false}. A stored array is used
                // as it is.
                values = MoreObjects.firstNonNull(values, new int[length]);
                boolean[] flags = MoreObjects.firstNonNull(bundle.getBooleanArray(S1.V0_2.j), new boolean[length]);
                boolean flag = bundle.getBoolean(S1.V0_2.k, false);
                return new S1.V0_2(group, flag, values, flags);
            }
        }
    }

    @Override
    public void invoke(Object listener) {
        switch (this.type) {
            case 3: {
                S1.D0_2 playerListener = (S1.D0_2) listener;
                // Reports a timed-out release as an error of TYPE_UNEXPECTED with
                // ERROR_CODE_TIMEOUT. The error wraps a new cause built from this message.
                S1.S_2 cause = new S1.S_2("Player release timed out.");
                playerListener.onPlayerError(new S1.o_2(ExoPlaybackException.TYPE_UNEXPECTED, cause, PlaybackException.ERROR_CODE_TIMEOUT));
                return;
            }
            case 4:
                ((S1.D0_2) listener).onSeekProcessed();
                return;
            case 5:
                ((S1.D0_2) listener).onRenderedFirstFrame();
                return;
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            // Types 20 to 28, and every other type without a case, only cast to AnalyticsListener
            // and call getClass, so no callback is made. A null listener throws
            // NullPointerException, and a listener of another class throws ClassCastException.
            default:
                ((AnalyticsListener) listener).getClass();
                return;
        }
    }
}
