// Stand-in for ExoPlayer's TrackGroup (obfuscated w2.d0_2): an id and its formats, their count (b),
// and its creator (j), which rebuilds each format bundle (key FORMATS) with the format codec.
package w2;

import android.os.Bundle;

import java.util.ArrayList;

import S1.U_2;

public final class d0_2 implements S1.g_2 {
    public static final String FORMATS = "0", ID = "1";
    public static final S1.f_2 j = bundle -> {
        S1.f_2 formatCreator = new playback.model.BundleCodec(6);
        ArrayList<Bundle> bundles = bundle.getParcelableArrayList(FORMATS);
        U_2[] formats = new U_2[bundles == null ? 0 : bundles.size()];
        for (int index = 0; index < formats.length; index++) {
            formats[index] = (U_2) formatCreator.fromBundle(bundles.get(index));
        }
        return new d0_2(bundle.getString(ID, ""), formats);
    };

    public final String id;
    public final U_2[] formats;
    public final int b;

    public d0_2(String id, U_2... formats) {
        this.id = id;
        this.formats = formats;
        this.b = formats.length;
    }
}
