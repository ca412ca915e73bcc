// Stand-in for Play Billing's pending-purchases parameters, which no registry here serves in the version the app
// calls: the app must pass one to build a connection; the stand-in store never makes a purchase pending itself, so
// the option flags change nothing here.
package pending;

public class PendingPurchasesOption {

    public PendingPurchasesOption(int flags) {
    }
}
