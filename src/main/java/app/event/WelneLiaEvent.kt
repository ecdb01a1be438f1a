// A one-off event of the return-trip review sheet (the sheet shows a fixed message for it).
package app.event

interface WelneLiaEvent
