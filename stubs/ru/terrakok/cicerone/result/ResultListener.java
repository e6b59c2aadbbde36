// Stand-in for the Cicerone navigation library (ru.terrakok.cicerone), which no registry serves.
package ru.terrakok.cicerone.result;

public interface ResultListener {
    void onResult(Object resultData);
}
