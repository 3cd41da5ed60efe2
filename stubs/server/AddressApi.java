/* Part of the backend stand-in (see StubServer): places, cities. */
package server;

class AddressApi {

    static void register(StubServer s) {
    }
}
