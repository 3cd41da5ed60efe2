/* Part of the backend stand-in (see StubServer): coupons and red packets. */
package server;

class CouponApi {

    static void register(StubServer s) {
    }
}
