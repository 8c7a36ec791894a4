/*
 * Exercises the app's quote socket once GuestLogin.await has seen this app's own guest login fill
 * the token and the GOLD and SILVER quotes. The first test checks the catalogue and group rules
 * that login loads, then feeds raw t15 messages through recevicedMessage to add and remove a
 * holiday. The second pauses the private socket helper and expects the next send to reconnect and
 * log in again. The third puts a refused address ahead of the real quote server and expects login
 * to land on the second entry.
 */
package com.stone.secure.net.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.stone.secure.AppTestRunner;
import com.stone.secure.Waits;
import com.stone.secure.bean.socket.GuestLoginSendEntity;
import com.stone.secure.bean.socket.PingRequestEntity;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.event.SocketSendEvent;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.net.Api;
import com.stone.secure.net.socket.callback.ISocketHelper;
import com.stone.secure.utils.SysUtil;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Q1, Q2: the quote socket logs in, loads the catalogue and rules, reconnects and fails over. */
@RunWith(AppTestRunner.class)
public class SocketManagerTest {

    @Test
    public void guestLoginLoadsTheCatalogueAndItsRules() {
        GuestLogin.await();
        assertTrue(LoginState.instance().isGuest());
        // The counts come from what the quote server sends at login: 13 symbols, and seven
        // OpeningTime entries for GOLD, one per day of the week.
        assertEquals(13, SymbolManager.instance().getAllSymbol().size());
        assertEquals(7, SymbolManager.instance().getSymbol("GOLD").OpeningTime.size());
        assertEquals("USD", TradeManager.instance().getGroupEntity().Data.Currency);
        assertEquals(1, LoginState.instance().getMoneyType());
        // 8 * 3600 * 1000 = 28,800,000 ms, the raw offset of the GMT+8 server zone.
        assertEquals(8 * 3600 * 1000, SocketTransactionManager.getInstance().getTimeZone().getRawOffset());
        // lot limits of the group: Metals 0.01 to 50, Indices 0.1 to 10
        assertEquals("0.01", TradeUtil.getMinHand("GOLD"));
        assertEquals("50.00", TradeUtil.getMaxHand("GOLD"));
        assertEquals("0.1", TradeUtil.getMinHand("US30"));
        assertTrue(TradeUtil.canTrade("EURUSD"));
        assertTrue(SysUtil.isInTradeTime("US30"));

        // a holiday of US30 from a minute ago to 20 s ahead, in server seconds (GMT+8)
        long server = System.currentTimeMillis() / 1000 + 8 * 3600;
        // A t15 message holds the holiday list "l". Each entry has a symbol "s", an always-open
        // flag "a", and "f"/"t" bounds in server-zone seconds, sent as strings. server - 60 to
        // server + 20 brackets the present moment.
        SocketManager.getInstance().recevicedMessage("{\"t\":15,\"d\":{\"h\":23,\"m\":59,\"d\":false,\"z\":8,\"l\":"
                + "[{\"s\":\"US30\",\"a\":false,\"f\":\"" + (server - 60) + "\",\"t\":\"" + (server + 20) + "\"}]}}");
        assertFalse(SysUtil.isInTradeTime("US30"));
        // The holiday names only US30, so GOLD keeps trading.
        assertTrue(SysUtil.isInTradeTime("GOLD"));
        // the holiday is called off: the next t15 comes without it
        SocketManager.getInstance().recevicedMessage("{\"t\":15,\"d\":{\"h\":23,\"m\":59,\"d\":false,\"z\":8,\"l\":[]}}");
        // A later t15 replaces the earlier holiday list rather than adding to it, so the empty
        // list reopens US30.
        assertTrue(SysUtil.isInTradeTime("US30"));
    }

    @Test
    public void aPausedSocketReopensAndLogsInAgainOnTheNextSend() throws Exception {
        GuestLogin.await();
        String first = GuestLogin.token();
        // a network change pauses the socket (SocketManager's receiver, registered with the first
        // test's Application, calls this)
        Field helper = SocketManager.class.getDeclaredField("mSocketHelper");
        helper.setAccessible(true);
        ((ISocketHelper) helper.get(SocketManager.getInstance())).pause();
        // Any send is expected to reopen the paused socket and log in again; a token different
        // from the first one proves the new login.
        SocketManager.getInstance().send(new SocketSendEvent(PingRequestEntity.PING_CONTENT));
        Waits.until("a new login", 10000, () -> GuestLogin.token() != null && !GuestLogin.token().equals(first));
    }

    @Test
    public void aGuestFailsOverToTheNextQuoteServer() throws Exception {
        GuestLogin.await();
        String first = GuestLogin.token();
        List<String> servers = Api.BaseDefaultApi.QUOTESERVERS;
        int dead;
        // Binding port 0 gets a free port, and try-with-resources closes it again, so connections
        // to that port are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            dead = s.getLocalPort();
        }
        String live = servers.get(0);
        // QUOTESERVERS is a static field, so the finally block restores it; otherwise later tests
        // would start against the dead address.
        Api.BaseDefaultApi.QUOTESERVERS = Arrays.asList("ws://127.0.0.1:" + dead + "/quote", live);
        try {
            SocketManager.getInstance().login(GuestLoginSendEntity.JsonString(), SocketSendEvent.TYPE_GUEST);
            Waits.until("login on the second server", 10000, () -> GuestLogin.token() != null && !GuestLogin.token().equals(first)
                    && SymbolManager.instance().getQuote("GOLD") != null);
            // After the first server fails, the live server must be the current URL.
            assertEquals(live, SocketManager.getInstance().getCurrentSocketConfig().getCurrentUrl());
        } finally {
            Api.BaseDefaultApi.QUOTESERVERS = servers;
        }
    }
}
