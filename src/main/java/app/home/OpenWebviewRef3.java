package app.home;

/**
 * Bound reference to HomeFragment.openWebviewActivity, where r is the fragment given to the
 * constructor.
 */
public final class OpenWebviewRef3 extends xa.h_2 implements wa.l {
    public OpenWebviewRef3(Object obj) {
        super(1, obj, HomeFragment.class, "openWebviewActivity", "openWebviewActivity(Ljava/lang/String;)V");
    }

    @Override
    public final Object k(Object obj) {
        String str = (String) obj;
        q5.f_2.m(str, "p0");
        HomeFragment homeFragment = (HomeFragment) this.r;
        homeFragment.openWebviewActivity(str);
        return na.k_2.a;
    }
}
