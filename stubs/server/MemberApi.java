/* Part of the backend stand-in (see StubServer): the H5 pages' data. */
package server;

class MemberApi {

    static void register(StubServer s) {
    }
}
