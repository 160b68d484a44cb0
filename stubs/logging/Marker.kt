// Stand-in for SLF4J's Marker (renamed), as RoleSelectionTracker's merged logger names it.
package logging

interface Marker
