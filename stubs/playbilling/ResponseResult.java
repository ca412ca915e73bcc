// Stand-in for Play Billing's BillingResult, which no registry here serves in the version the app calls:
// a response code and its debug message.
package playbilling;

public class ResponseResult {

    public final int code;
    public final String debugMessage;

    public ResponseResult(int code, String debugMessage) {
        this.code = code;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + code + ", Debug Message: " + debugMessage;
    }
}
