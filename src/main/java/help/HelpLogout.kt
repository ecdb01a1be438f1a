// The help screen's request to load the tutorial video (HelpAction kinds 7 and 9; UiEventHandler kind 10 runs HelpVideoLoader).
package help

object HelpLogout
