// Stand-in for Fresco's PipelineDraweeControllerBuilderSupplier (decompiled as i3.e_2); SimpleDraweeView needs one set.
package i3;

import android.content.Context;

public class e_2 {

    public e_2(Context context) {
    }
}
