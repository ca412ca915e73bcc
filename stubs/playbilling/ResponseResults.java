// Stand-in for Play Billing's table of fixed BillingResults, which no registry here serves in the version the app
// calls: the results the stand-in connection and the app's query answer with.
package playbilling;

public final class ResponseResults {

    public static final ResponseResult OK = new ResponseResult(0, "");
    public static final ResponseResult USER_CANCELED = new ResponseResult(1, "User canceled the purchase flow.");
    public static final ResponseResult NOT_READY = new ResponseResult(-1, "Service connection is disconnected.");
    public static final ResponseResult SERVICE_TIMEOUT = new ResponseResult(-3, "Timeout communicating with service.");
    public static final ResponseResult INVALID_PRODUCT_TYPE = new ResponseResult(5, "Invalid product type.");
    public static final ResponseResult INVALID_PURCHASE_TOKEN = new ResponseResult(5, "Invalid purchase token.");
    public static final ResponseResult ERROR = new ResponseResult(6, "An internal error occurred.");
    public static final ResponseResult ITEM_NOT_OWNED = new ResponseResult(8, "No owned purchase has this token.");

    private ResponseResults() {
    }
}
