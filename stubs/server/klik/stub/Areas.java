// Stand-in backend: the list of areas whose routes the server registers (one line an area).
package klik.stub;

final class Areas {
    static final StubServer.Area[] ALL = {
        new StartEndpoints(),
        new MeldevioSlipsEndpoints(),
    };
}
