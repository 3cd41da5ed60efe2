/* Part of the backend stand-in (see StubServer): the shop page and its album. */
package server;

class ShopApi {

    static void register(StubServer s) {
    }
}
