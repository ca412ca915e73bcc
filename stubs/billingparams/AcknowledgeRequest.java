// Stand-in for Play Billing's AcknowledgePurchaseParams, which no registry here serves in the version the app calls:
// it carries the token of the purchase to acknowledge.
package billingparams;

public class AcknowledgeRequest {

    public String purchaseToken;
}
