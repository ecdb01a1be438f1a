package app.misalix.ui2;

public interface MisaLixFilterEntryPoint {}
