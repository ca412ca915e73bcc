// Stand-in for Play Billing's AcknowledgePurchaseResponseListener, which no registry here serves in the version the
// app calls: told the outcome of an acknowledgement.
package playbilling;

public interface AcknowledgeListener {

    void onAcknowledgePurchaseResponse(ResponseResult r);
}
