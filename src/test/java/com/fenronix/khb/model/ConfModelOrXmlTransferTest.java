/*
 * Round-trip tests for ConfModelOrXmlTransfer. An InviteJoinConf's inviter list is written to an
 * XML string with confInviters2XML and parsed back with xmlStr2ConfInviters. The checks cover ids,
 * order, non-ASCII nicknames and XML-special characters, and the outputs for a null invitation and
 * for an empty inviter list.
 */
package com.fenronix.khb.model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfModelOrXmlTransferTest {

    @Test
    public void invitersWrittenAsXmlAreReadBackWithTheirIdsAndEscapedNicknames() {
        InviteJoinConf invite = new InviteJoinConf(555L, true, Arrays.asList(
                new ConfInviter(1001L, "张三"), new ConfInviter(1002L, "A&B <\"x'>")));
        String xml = ConfModelOrXmlTransfer.confInviters2XML(invite);

        List<ConfInviter> back = ConfModelOrXmlTransfer.xmlStr2ConfInviters(xml);
        assertEquals(2, back.size());
        assertEquals(1001L, back.get(0).getUserId());
        assertEquals("张三", back.get(0).getNickName());
        assertEquals(1002L, back.get(1).getUserId());
        assertEquals("A&B <\"x'>", back.get(1).getNickName());
    }

    @Test
    public void noInvitationWritesNothingAndNoInvitersAnEmptyListThatReadsBackEmpty() {
        // A null invitation gives an empty string rather than an empty document, while an empty
        // list gives the bare "<xml></xml>" wrapper, which parses to an empty list.
        assertEquals("", ConfModelOrXmlTransfer.confInviters2XML(null));
        String xml = ConfModelOrXmlTransfer.confInviters2XML(new InviteJoinConf(555L, true, new ArrayList<ConfInviter>()));
        assertEquals("<xml></xml>", xml);
        assertTrue(ConfModelOrXmlTransfer.xmlStr2ConfInviters(xml).isEmpty());
    }
}
