/* Part of the backend stand-in (see StubServer): login, device facts, messages. */
package server;

class AccountApi {

    static void register(StubServer s) {
    }
}
