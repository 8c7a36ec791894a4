/*
 * Holds a singleton list of symbols that update fetches from the server, requesting only when
 * LoginState reports a real account. A successful non-null response replaces the whole list and
 * then notifies the single registered listener. Failures are ignored, leaving the previous list in
 * place.
 */
package com.stone.secure.database.manager;

import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.result.AvailableSysmbolsResult;

import java.util.ArrayList;
import java.util.List;

public class AvailableTicketSymbolManger {

    private List<String> symbols = new ArrayList<>();

    private AvailableTicketSymbolManger() {

    }

    private OnUpdateSucessFinshListener onUpdateSucessFinshListener;

    public void setOnUpdateSucessFinshListener(OnUpdateSucessFinshListener onUpdateSucessFinshListener) {
        this.onUpdateSucessFinshListener = onUpdateSucessFinshListener;
    }

    private static AvailableTicketSymbolManger manger;

    /**
     * Created on the first call and reused afterwards; the private constructor makes this the only
     * way to obtain an instance.
     */
    public static AvailableTicketSymbolManger getInstance() {
        if (manger == null) {
            manger = new AvailableTicketSymbolManger();
        }
        return manger;
    }

    public List<String> getSymbols() {
        return symbols;
    }

    public void clear(){
        if (symbols!=null){
            symbols.clear();
        }
    }

    private void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }

    public boolean isContains(String symbol) {
        if (symbols != null) {
            return symbols.contains(symbol);
        }
        return false;
    }

    public void update() {
        if (LoginState.instance().isReal()) {
            RxHttpManager.getAvailableTicketSymbols(new CommonObjCallback<AvailableSysmbolsResult>(AvailableSysmbolsResult.class) {
                @Override
                public void onSuccess(AvailableSysmbolsResult availableSysmbolsResult) {
                    // A null result returns before the listener is notified, keeping the earlier
                    // list.
                    if (availableSysmbolsResult == null) return;
                    // Replaces the list reference rather than refilling it, so a list obtained
                    // earlier from getSymbols no longer tracks updates. A null list from the
                    // result leaves symbols null, which clear and isContains check for.
                    AvailableTicketSymbolManger.getInstance().setSymbols(availableSysmbolsResult.getSymbols());
                    if (onUpdateSucessFinshListener != null) {
                        onUpdateSucessFinshListener.onUpdateFinish();
                    }
                }

                @Override
                public void onFailure(Exception e) {

                }
            });
        }
    }

    public interface OnUpdateSucessFinshListener {
        void onUpdateFinish();
    }
}
