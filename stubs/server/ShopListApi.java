/* Part of the backend stand-in (see StubServer): shop lists, footprints, member red packets. */
package server;

class ShopListApi {

    static void register(StubServer s) {
    }
}
