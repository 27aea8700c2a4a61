/*
 * Defers building a value until get is called: kind 0 builds an n0_2.b_2 from a data source
 * factory and the loader's extractors factory, while any other kind builds an h5.a_2 from an
 * executor and a consumer.
 */
package b5;

import com.google.common.base.Supplier;
import androidx.media3.common.util.Consumer;
import java.util.concurrent.Executor;

import p4.g_2;

// Supplies one of two values; kind selects which.
public final class o_2 implements Supplier {
    public final int kind;
    public final Object target2;
    public final Object target;

    /**
     * The second argument goes to target2, the third to target.
     */
    public o_2(int kind, Object target, Object arg1) {
        this.kind = kind;
        this.target2 = target;
        this.target = arg1;
    }

    @Override
    public final Object get() {
        p_2.a_2 factoryLoader;
        switch (this.kind) {
            case 0:
                factoryLoader = (p_2.a_2) this.target2;
                factoryLoader.getClass();
                k5.r_2 extractorsFactory = factoryLoader.a_5;
                g_2.a_2 dataSourceFactory = (g_2.a_2) this.target;
                return new n0_2.b_2(dataSourceFactory, extractorsFactory);
            default:
                // Asks the supplier in target2 for an executor on every get, so each call builds a
                // new h5.a_2.
                return h5.a_2.from((Executor) ((Supplier) this.target2).get(), (Consumer) this.target);
        }
    }
}
