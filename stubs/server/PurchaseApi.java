/* Part of the backend stand-in (see StubServer): errands, payment, order page. */
package server;

class PurchaseApi {

    static void register(StubServer s) {
    }
}
