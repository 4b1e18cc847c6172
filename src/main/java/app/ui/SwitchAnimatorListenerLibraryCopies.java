// Library code that the first commit merged into SwitchAnimatorListener.java (R8 class merging), split out of that file as it
// stood: nothing in the app calls it and it needs library internals that are not here, so it stays out of the
// build (buildtools/outside-build.txt). The app's own part of SwitchAnimatorListener.java is built.

            // Cancel re-enables the dialog and its action view, as end does, so neither stays
            // disabled.
            case 2:
                ((RewardDialog)this.target).setEnabled(Boolean.TRUE.booleanValue());
                ((RewardDialog)this.target).actionView.setEnabled(Boolean.TRUE.booleanValue());

            case 0: {
                BottomAppBar bar = (BottomAppBar) this.target;
                bar.getClass();
                bar.W = null;

            case 2:
                ((RewardDialog)this.target).setEnabled(Boolean.FALSE.booleanValue());
                ((RewardDialog)this.target).actionView.setEnabled(Boolean.FALSE.booleanValue());
