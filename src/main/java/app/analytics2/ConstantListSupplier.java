/*
 * Holds ten shared supplier instances, one for each kind from 0 to 9, plus two constant string
 * arrays. Each instance keeps its kind, and get() uses it to pick which single value to return.
 * Kinds 5 and 9 narrow their result to int and box it as an Integer. Every other kind returns its
 * value as the call gives it.
 */
package app.analytics2;

import com.google.android.gms.internal.measurement.zzoj;
import com.google.android.gms.internal.measurement.zzov;
import com.google.android.gms.internal.measurement.zzql;
import com.google.android.gms.internal.measurement.zzqo;
import com.google.android.gms.internal.measurement.zzqr;

import java.util.List;

public final class ConstantListSupplier implements Supplier {
    /**
     * The suffix of each field names the kind passed to its constructor, so supplierFive returns
     * the kind-5 value.
     */
    public static final ConstantListSupplier supplierZero;
    public static final ConstantListSupplier supplierOne;
    public static final ConstantListSupplier supplierTwo;
    public static final ConstantListSupplier supplierThree;
    public static final ConstantListSupplier supplierFour;
    public static final ConstantListSupplier supplierFive;
    public static final ConstantListSupplier supplierSix;
    public static final ConstantListSupplier supplierSeven;
    public static final ConstantListSupplier supplierEight;
    public static final ConstantListSupplier supplierNine;
    /**
     * Both arrays have fifteen entries and line up by position.
     */
    public static final String[] reservedParamNames;
    /**
     * "_sno" and "_sid" each appear at two positions, so two different full names in
     * reservedParamNames share each of these aliases.
     */
    public static final String[] reservedParamAliases;
    /**
     * Chooses the branch in get(). Any value outside 0 to 8, including 9 or a negative number,
     * reaches the default branch.
     */
    public final int kind;

    static {
        supplierZero = new ConstantListSupplier(0);
        supplierOne = new ConstantListSupplier(1);
        supplierTwo = new ConstantListSupplier(2);
        supplierThree = new ConstantListSupplier(3);
        supplierFour = new ConstantListSupplier(4);
        supplierFive = new ConstantListSupplier(5);
        supplierSix = new ConstantListSupplier(6);
        supplierSeven = new ConstantListSupplier(7);
        supplierEight = new ConstantListSupplier(8);
        supplierNine = new ConstantListSupplier(9);
        reservedParamNames = new String[]{"firebase_last_notification", "first_open_time", "first_visit_time", "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install", "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid", "session_number", "session_id"};
        reservedParamAliases = new String[]{"_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa", "_sno", "_sid", "_lgclid", "_sno", "_sid"};
    }

    /**
     * The constructor is public, so callers can build instances with other kinds. Those instances
     * behave like kind 9.
     */
    public ConstantListSupplier(int i) {
        this.kind = i;
    }

    // Each branch reads the flag list so that MeasurementConstants is initialised first.
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: { List flags = MeasurementConstants.ALL_FLAGS; return zzoj.zzJ(); }
            case 1: { List flags = MeasurementConstants.ALL_FLAGS; return zzoj.zzp(); }
            case 2: { List flags = MeasurementConstants.ALL_FLAGS; return zzoj.zzq(); }
            case 3: { List flags = MeasurementConstants.ALL_FLAGS; return zzoj.zze(); }
            case 4: { List flags = MeasurementConstants.ALL_FLAGS; return zzov.zzf(); }
            // The cast narrows the result to int before boxing, so the caller receives an Integer
            // rather than the wider type.
            case 5: { List flags = MeasurementConstants.ALL_FLAGS; return Integer.valueOf((int) zzoj.zzD()); }
            case 6: { List flags = MeasurementConstants.ALL_FLAGS; return zzqr.zzd(); }
            case 7: { List flags = MeasurementConstants.ALL_FLAGS; return zzqo.zzd(); }
            case 8: { List flags = MeasurementConstants.ALL_FLAGS; return zzql.zzd(); }
            // Handles kind 9 and every kind not matched above, with the same int narrowing as kind
            // 5.
            default: { List flags = MeasurementConstants.ALL_FLAGS; return Integer.valueOf((int) zzoj.zzx()); }
        }
    }
}
