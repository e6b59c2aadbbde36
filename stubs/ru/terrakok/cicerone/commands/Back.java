// Stand-in for the Cicerone navigation library (ru.terrakok.cicerone), which no registry serves.
package ru.terrakok.cicerone.commands;

/**
 * Leaves the current screen.
 */
public class Back implements Command {
}
