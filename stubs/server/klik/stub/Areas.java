// Stand-in backend: the list of areas whose routes the server registers (one line an area).
package klik.stub;

final class Areas {
    static final StubServer.Area[] ALL = {
        new StartEndpoints(),
        new AccountEndpoints(),
        new PropertyEndpoints(),
        new HomeEndpoints(),
        new MessageEndpoints(),
        new NewsEndpoints(),
        new StatementEndpoints(),
        new BankInSlipEndpoints(),
        new VisitorEndpoints(),
        new EmergencyEndpoints(),
        new VisitorPassEndpoints(),
        new ServiceRequestEndpoints(),
        new MeldevioInfoEndpoints(),
        new CommitteeEndpoints(),
        new FacilityEndpoints(),
        new ContactEndpoints(),
        new FormEndpoints(),
        new MeldevioSlipsEndpoints(),
        new MeldevioStatementEndpoints(),
        new MeldevioMessagesEndpoints(),
        new MeldevioPropertyEndpoints(),
        new MeldevioByLawEndpoints(),
        new DocsEndpoints(),
    };
}
